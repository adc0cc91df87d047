/*
 * Client-side proxy for the timer bean's remote object. Each TimerRemote and EJBObject call packs
 * its arguments into an Object array and passes it to the remote reference, together with that
 * method's static descriptor and Method. The constructor takes the reference from StubInfo and
 * then makes sure the shared descriptors exist, so every call depends on at least one construction
 * having finished. Every method follows the same exception rule: Error, RuntimeException and
 * RemoteException pass through unchanged, and any other throwable is wrapped in
 * RemoteRuntimeException.
 */
package examples.ejb.ejb21.timerService;

public final class statelessSession_pswqy1_EOImpl_1032_WLStub extends weblogic.rmi.internal.Stub implements weblogic.rmi.internal.StubInfoIntf, examples.ejb.ejb21.timerService.TimerRemote, javax.ejb.EJBObject {
    /**
     * Taken from stubinfo in the constructor and fixed for this instance; every business and
     * EJBObject call goes through it.
     */
    private final weblogic.rmi.extensions.server.RemoteReference remoteRef;
    private final weblogic.rmi.internal.StubInfo stubinfo;
    
  public statelessSession_pswqy1_EOImpl_1032_WLStub(weblogic.rmi.internal.StubInfo stubInfo) {
    super(stubInfo);
    this.stubinfo = stubInfo;
    this.remoteRef = stubinfo.getRemoteRef();
    // Runs on every construction, but only the first one that succeeds builds the descriptors.
    // Later stubs reuse them even if their StubInfo differs, so the timeouts and object ID come
    // from the StubInfo that arrived first.
    ensureInitialized(stubinfo);
  }
    
    public weblogic.rmi.internal.StubInfo getStubInfo() {
	return this.stubinfo;
    }

    /**
     * Read and written only inside the synchronized ensureInitialized, which keeps the check and
     * the assignment under one lock.
     */
    private static boolean initialized;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_createTimerService;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_ejbTimeout;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_getEJBHome;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_getHandle;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_getPrimaryKey;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_isIdentical;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_login;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_logout;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_remove;
    /**
     * Shared by all instances. Each stub method passes the Method at the same index its descriptor
     * was built from; for example, createTimerService uses methods[0] with md_createTimerService.
     * The order returned for the interfaces must therefore match these indexes.
     */
    private static java.lang.reflect.Method[] methods;

    /**
     * Runs under the class lock so concurrent constructors build the descriptors only once. The
     * flag is set only after every descriptor exists, so if a step throws, the next constructor
     * retries from the start.
     */
    private static synchronized void ensureInitialized(weblogic.rmi.internal.StubInfo stubInfo) {
      if (initialized) return;
      // The array is assigned before any descriptor is built. It needs at least nine entries, or
      // an ArrayIndexOutOfBoundsException leaves initialized false and the next constructor starts
      // over.
      methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());

      // All nine descriptors share the interface class and the same flag values.
      md_createTimerService = new weblogic.rmi.internal.MethodDescriptor(methods[0], examples.ejb.ejb21.timerService.TimerRemote.class, false,true ,false ,false , stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());
      md_ejbTimeout = new weblogic.rmi.internal.MethodDescriptor(methods[1], examples.ejb.ejb21.timerService.TimerRemote.class, false,true ,false ,false , stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());
      md_getEJBHome = new weblogic.rmi.internal.MethodDescriptor(methods[2], examples.ejb.ejb21.timerService.TimerRemote.class, false,true ,false ,false , stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());
      md_getHandle = new weblogic.rmi.internal.MethodDescriptor(methods[3], examples.ejb.ejb21.timerService.TimerRemote.class, false,true ,false ,false , stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());
      md_getPrimaryKey = new weblogic.rmi.internal.MethodDescriptor(methods[4], examples.ejb.ejb21.timerService.TimerRemote.class, false,true ,false ,false , stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());
      md_isIdentical = new weblogic.rmi.internal.MethodDescriptor(methods[5], examples.ejb.ejb21.timerService.TimerRemote.class, false,true ,false ,false , stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());
      md_login = new weblogic.rmi.internal.MethodDescriptor(methods[6], examples.ejb.ejb21.timerService.TimerRemote.class, false,true ,false ,false , stubInfo.getTimeOut(methods[6]), stubInfo.getRemoteRef().getObjectID());
      md_logout = new weblogic.rmi.internal.MethodDescriptor(methods[7], examples.ejb.ejb21.timerService.TimerRemote.class, false,true ,false ,false , stubInfo.getTimeOut(methods[7]), stubInfo.getRemoteRef().getObjectID());
      md_remove = new weblogic.rmi.internal.MethodDescriptor(methods[8], examples.ejb.ejb21.timerService.TimerRemote.class, false,true ,false ,false , stubInfo.getTimeOut(methods[8]), stubInfo.getRemoteRef().getObjectID());

      initialized = true;
    }

  public final void createTimerService(long param0)
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[1];
    // invoke accepts only Objects, so the primitive expiration is boxed; a value such as 5000
    // travels as a Long holding 5000.
    args[0] = new java.lang.Long(param0);
    // The return value is ignored because the method is void, so a failure is seen only as an
    // exception in the branches below.
    remoteRef.invoke(null, md_createTimerService, args, methods[0]);
    return;
    } catch (java.lang.Error ex) {
      throw ex;
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (java.lang.Throwable ex) {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
    }
  }
  public final void ejbTimeout(javax.ejb.Timer param0)
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[1];
    args[0] = param0;
    remoteRef.invoke(null, md_ejbTimeout, args, methods[1]);
    return;
    } catch (java.lang.Error ex) {
      throw ex;
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (java.lang.Throwable ex) {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
    }
  }
  public final javax.ejb.EJBHome getEJBHome()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    java.lang.Object param0 = remoteRef.invoke(null, md_getEJBHome, args, methods[2]);

    // If the result has the wrong type, the cast throws a ClassCastException, which the
    // RuntimeException branch rethrows unchanged.
    return (javax.ejb.EJBHome)param0;
    } catch (java.lang.Error ex) {
      throw ex;
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (java.lang.Throwable ex) {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
    }
  }
  public final javax.ejb.Handle getHandle()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    java.lang.Object param0 = remoteRef.invoke(null, md_getHandle, args, methods[3]);

    return (javax.ejb.Handle)param0;
    } catch (java.lang.Error ex) {
      throw ex;
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (java.lang.Throwable ex) {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
    }
  }
  public final java.lang.Object getPrimaryKey()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    java.lang.Object param0 = remoteRef.invoke(null, md_getPrimaryKey, args, methods[4]);

    // Returned without narrowing, because the declared primary key type is Object.
    return (java.lang.Object)param0;
    } catch (java.lang.Error ex) {
      throw ex;
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (java.lang.Throwable ex) {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
    }
  }
  public final boolean isIdentical(javax.ejb.EJBObject param0)
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[1];
    args[0] = param0;
    java.lang.Object param1 = remoteRef.invoke(null, md_isIdentical, args, methods[5]);

    // The result comes back boxed, so Boolean.TRUE becomes true. A null result would raise a
    // NullPointerException, which passes through the RuntimeException branch.
    return ((java.lang.Boolean)param1).booleanValue();
    } catch (java.lang.Error ex) {
      throw ex;
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (java.lang.Throwable ex) {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
    }
  }
  public final void login()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    // Sends an empty argument array, as logout, remove and the three getters do. Only
    // createTimerService, ejbTimeout and isIdentical send one argument.
    remoteRef.invoke(null, md_login, args, methods[6]);
    return;
    } catch (java.lang.Error ex) {
      throw ex;
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (java.lang.Throwable ex) {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
    }
  }
  public final void logout()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    remoteRef.invoke(null, md_logout, args, methods[7]);
    return;
    } catch (java.lang.Error ex) {
      throw ex;
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (java.lang.Throwable ex) {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
    }
  }
  public final void remove()
  throws java.rmi.RemoteException,
  	java.rmi.RemoteException,
  	javax.ejb.RemoveException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    remoteRef.invoke(null, md_remove, args, methods[8]);
    return;
    } catch (java.lang.Error ex) {
      throw ex;
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (javax.ejb.RemoveException ex) {
      throw ex;
    } catch (java.lang.Throwable ex) {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
    }
  }
}
