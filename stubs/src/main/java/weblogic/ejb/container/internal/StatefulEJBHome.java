// Stand-in for the vendor server's EJB container: the base of a generated stateful session home,
// whose EJB objects are instances of the generated EJB object class.
package weblogic.ejb.container.internal;

public class StatefulEJBHome extends BaseEJBHome {
  private final Class eoClass;

  public StatefulEJBHome(Class eoClass) {
    this.eoClass = eoClass;
  }

  BaseEJBObject instantiate() throws ReflectiveOperationException {
    return (BaseEJBObject) eoClass.getDeclaredConstructor().newInstance();
  }
}
