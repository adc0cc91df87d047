// Stand-in for the vendor's RMI runtime: a generated stub gives its StubInfo.
package weblogic.rmi.internal;

public interface StubInfoIntf {
  StubInfo getStubInfo();
}
