// Stand-in for the vendor's web-service client async call context: what an asynchronous call carries
// from before the call (the generated stubs only pass it on).
package weblogic.wsee.async;

public class AsyncPreCallContext {
}
