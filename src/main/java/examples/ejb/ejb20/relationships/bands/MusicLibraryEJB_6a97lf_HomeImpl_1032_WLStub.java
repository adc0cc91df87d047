/*
 * Client-side proxy for the music library home: each home method packs its arguments into an
 * Object array and sends them through the shared remote reference ro, with a method descriptor and
 * the matching reflected Method. The descriptors and the Method array are static and built once,
 * on the first constructor call, from that stub info's remote interfaces, timeouts and object ID.
 * Each method reads a fixed slot, 0 to 9, of those arrays, so slot order must line up with the
 * order getRemoteRMIMethods returns. Error, RuntimeException and declared checked exceptions pass
 * through unchanged; any other Throwable is wrapped in RemoteRuntimeException.
 */
package examples.ejb.ejb20.relationships.bands;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

public final class MusicLibraryEJB_6a97lf_HomeImpl_1032_WLStub extends Stub implements StubInfoIntf, MusicLibraryHome, EJBHome, RemoteHome
{
  /**
   * One descriptor per remote home method, indexed like mtd; set only inside ensureInitialized.
   */
  private static RuntimeMethodDescriptor md0;
  private static RuntimeMethodDescriptor md1;
  private static RuntimeMethodDescriptor md2;
  private static RuntimeMethodDescriptor md3;
  private static RuntimeMethodDescriptor md4;
  private static RuntimeMethodDescriptor md5;
  private static RuntimeMethodDescriptor md6;
  private static RuntimeMethodDescriptor md7;
  private static RuntimeMethodDescriptor md8;
  private static RuntimeMethodDescriptor md9;
  /**
   * Remote reference that every call goes through, taken from the stub info at construction.
   */
  private final RemoteReference ro;
  private final StubInfo stubInfo;
  /**
   * Reflected remote methods of the stub info's interfaces; slot 3 pairs with md3, and so on.
   */
  private static Method[] mtd;
  /**
   * Set once the static descriptors exist, and shared by all stubs of this class.
   */
  private static boolean initialized;

  public MusicLibraryEJB_6a97lf_HomeImpl_1032_WLStub(StubInfo stubInfo)
  {
    super(stubInfo);
    this.stubInfo = stubInfo;
    this.ro = this.stubInfo.getRemoteRef();
    // Must run before any remote method, since every call reads mtd and the descriptors.
    ensureInitialized(this.stubInfo);
  }

  public StubInfo getStubInfo()
  {
    return this.stubInfo;
  }

  /**
   * Synchronized and guarded by initialized, so concurrent constructors build the static arrays
   * only once; later stubs reuse descriptors made from the first stub's info, including its
   * timeouts and object ID.
   */
  private static synchronized void ensureInitialized(StubInfo info)
  {
    if (initialized)
      return;

    // Ten descriptors follow, so this array needs at least ten entries or an
    // ArrayIndexOutOfBoundsException stops initialization before the flag is set.
    mtd = Utilities.getRemoteRMIMethods(info.getInterfaces());
    // Each descriptor takes the stub info's timeout for that same method, plus the remote object's
    // ID.
    md0 = new MethodDescriptor(mtd[0],  MusicLibraryHome.class, false, true, false, true, info.getTimeOut(mtd[0]), info.getRemoteRef().getObjectID());

    md1 = new MethodDescriptor(mtd[1],  MusicLibraryHome.class, false, true, false, true, info.getTimeOut(mtd[1]), info.getRemoteRef().getObjectID());

    md2 = new MethodDescriptor(mtd[2],  MusicLibraryHome.class, false, true, false, true, info.getTimeOut(mtd[2]), info.getRemoteRef().getObjectID());

    md3 = new MethodDescriptor(mtd[3],  MusicLibraryHome.class, false, true, false, true, info.getTimeOut(mtd[3]), info.getRemoteRef().getObjectID());

    md4 = new MethodDescriptor(mtd[4],  MusicLibraryHome.class, false, true, false, true, info.getTimeOut(mtd[4]), info.getRemoteRef().getObjectID());

    md5 = new MethodDescriptor(mtd[5],  MusicLibraryHome.class, false, true, false, true, info.getTimeOut(mtd[5]), info.getRemoteRef().getObjectID());

    md6 = new MethodDescriptor(mtd[6],  MusicLibraryHome.class, false, true, false, true, info.getTimeOut(mtd[6]), info.getRemoteRef().getObjectID());

    md7 = new MethodDescriptor(mtd[7],  MusicLibraryHome.class, false, true, false, true, info.getTimeOut(mtd[7]), info.getRemoteRef().getObjectID());

    md8 = new MethodDescriptor(mtd[8],  MusicLibraryHome.class, false, true, false, true, info.getTimeOut(mtd[8]), info.getRemoteRef().getObjectID());

    md9 = new MethodDescriptor(mtd[9],  MusicLibraryHome.class, false, true, false, true, info.getTimeOut(mtd[9]), info.getRemoteRef().getObjectID());

    // Set last, so a failure above leaves it false and the next constructor tries again.
    initialized = true;
  }

  public final EJBObject allocateEJBObject()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // No parameters, so an empty array is sent; the remote result is cast to EJBObject.
      return (EJBObject)this.ro.invoke(null, md0, args, mtd[0]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      // Any checked exception this method doesn't declare is rethrown unchecked, keeping the
      // cause.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final EJBObject allocateEJBObject(Object key)
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      // The key travels as the only argument, in slot 0 of the array.
      args[0] = key;
      return (EJBObject)this.ro.invoke(null, md1, args, mtd[1]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final MusicLibrary create()
    throws CreateException, RemoteException, CreateException
  {
    try
    {
      Object[] args = new Object[0];
      return (MusicLibrary)this.ro.invoke(null, md2, args, mtd[2]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CreateException e)
    {
      // A CreateException from the server reaches the caller unchanged, as declared.
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (EJBMetaData)this.ro.invoke(null, md3, args, mtd[3]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final HomeHandle getHomeHandle()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (HomeHandle)this.ro.invoke(null, md4, args, mtd[4]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final String getIsIdenticalKey()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // The remote result must be a String or the cast throws ClassCastException, which the
      // RuntimeException branch rethrows.
      return (String)this.ro.invoke(null, md5, args, mtd[5]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void remove(Object key)
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = key;
      // Return value ignored; success means the remote call came back without an exception.
      this.ro.invoke(null, md6, args, mtd[6]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (RemoveException e)
    {
      // RemoveException reaches the caller unchanged, as declared.
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void remove(Handle handle)
    throws RemoteException, RemoveException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = handle;
      // Same layout as remove(Object), but with descriptor 7 and the handle as the argument.
      this.ro.invoke(null, md7, args, mtd[7]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (RemoveException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void undeploy()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.ro.invoke(null, md8, args, mtd[8]);
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final boolean usesBeanManagedTx()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // The reply is a boxed Boolean unwrapped here; a null reply would throw
      // NullPointerException, which the RuntimeException branch rethrows.
      return ((Boolean)this.ro.invoke(null, md9, args, mtd[9])).booleanValue();
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
