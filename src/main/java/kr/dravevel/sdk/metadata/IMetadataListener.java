package kr.dravevel.sdk.metadata;

import kr.dravevel.sdk.metadata.structure.Symbol;

/**
 * Providing the event back to the client
 *
 */
public interface IMetadataListener {

    /**
     * Receive detected symbols
     * @param symArr the detected symbols
     */
    void onSymbolDetected(Symbol[] symArr);

}
