package app.measurement;

/*
 * 확장 스키마의 상위 타입 (ExtensionSchemaLoader 가 리플렉션으로 만든 것을 담는다)
 */
public abstract class ExtensionSchema<T> {
}
