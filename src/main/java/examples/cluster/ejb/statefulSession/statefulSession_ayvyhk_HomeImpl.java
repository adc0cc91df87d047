/*
 * Home for Trader stateful session beans that forwards each operation to the StatefulEJBHome base
 * with a matching method descriptor. create also passes the ejbCreate Method, which is looked up
 * once when the class loads. This class never assigns the public descriptor fields; it passes them
 * to the base exactly as they stand.
 */
package examples.cluster.ejb.statefulSession;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulEJBHome;
import weblogic.utils.PlatformConstants;

public final class statefulSession_ayvyhk_HomeImpl extends StatefulEJBHome implements TraderHome, PlatformConstants {
   public MethodDescriptor md_ejbCreate;
   private static final Method mth_ejbCreate;
   public MethodDescriptor md_eo_remove;
   public MethodDescriptor md_ejbRemove_javax_ejb_Handle;
   public MethodDescriptor md_ejbRemove_O;
   public MethodDescriptor md_getEJBMetaData;
   public MethodDescriptor md_getHomeHandle;

   public statefulSession_ayvyhk_HomeImpl() {
      // The base home is given statefulSession_ayvyhk_EOImpl as the EJB object class it works
      // with.
      super(statefulSession_ayvyhk_EOImpl.class);
   }

   public Trader create() throws CreateException, RemoteException, CreateException {
      try {
         // The empty argument array matches the no-argument ejbCreate, and the base result is cast
         // to Trader.
         return (Trader)super.create(this.md_ejbCreate, mth_ejbCreate, new Object[0]);
      } catch (Exception e) {
         // RemoteException and CreateException are rethrown unchanged. Any other exception becomes
         // a new CreateException that carries only the original's toString text, not the exception
         // object.
         if (e instanceof RemoteException) {
            throw (RemoteException)e;
         } else if (e instanceof CreateException) {
            throw (CreateException)e;
         } else if (e instanceof CreateException) {
            throw (CreateException)e;
         } else {
            throw new CreateException("Error while creating bean: " + e.toString());
         }
      }
   }

   public EJBMetaData getEJBMetaData() throws RemoteException {
      return super.getEJBMetaData(this.md_getEJBMetaData);
   }

   public HomeHandle getHomeHandle() throws RemoteException {
      return super.getHomeHandle(this.md_getHomeHandle);
   }

   public void remove(Object pk) throws RemoteException, RemoveException {
      super.remove(this.md_ejbRemove_O, pk);
   }

   public void remove(Handle h) throws RemoteException, RemoveException {
      super.remove(this.md_ejbRemove_javax_ejb_Handle, h);
   }

   static {
      try {
         // The lookup runs once at class load. If it fails, the AssertionError stops the class
         // from initializing, so no instance can be created.
         mth_ejbCreate = statefulSession_ayvyhk_Intf.class.getMethod("ejbCreate");
      } catch (Exception e) {
         throw new AssertionError("Unable to find expected methods.  Please check your classpath for stale versions of your ejb classes and re-run weblogic.ejbc.\nIf this is a java.io.FilePermission exception and you are running under JACC security, then check your security policy file.\n  Exception: '" + e.getMessage() + "'");
      }
   }
}
