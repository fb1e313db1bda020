// Stand-in for the smart-pen SDK's Symbol (kr.dravevel.sdk, a renamed pen SDK that no registry serves): a symbol
// (active area) of a printed page; the app only names the type, in IMetadataListener.onSymbolDetected(Symbol[]).
package kr.dravevel.sdk.metadata.structure;

public class Symbol {
}
