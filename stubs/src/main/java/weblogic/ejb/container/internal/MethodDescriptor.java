// Stand-in for the vendor server's EJB container: the descriptor (security, transaction) of one
// home method. Calls in this container need nothing from it.
package weblogic.ejb.container.internal;

public class MethodDescriptor {
}
