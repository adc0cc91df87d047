// Stand-in for the vendor's web-service client context: the context a generated service gives out.
package weblogic.wsee.context;

public interface WebServiceContext {
}
