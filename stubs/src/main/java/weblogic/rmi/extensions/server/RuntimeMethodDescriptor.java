// Stand-in for the vendor's RMI runtime: what a generated stub knows about one remote method.
package weblogic.rmi.extensions.server;

public interface RuntimeMethodDescriptor {
}
