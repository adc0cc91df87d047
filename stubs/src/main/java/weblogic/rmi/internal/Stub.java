// Stand-in for the vendor's RMI runtime: the base class of the generated client stubs.
package weblogic.rmi.internal;

public abstract class Stub {
  protected Stub(StubInfo info) {
  }
}
