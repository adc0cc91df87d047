/*
 * Client-side proxy for the timer bean's home. It forwards create, metadata and handle lookups,
 * removal by key or by Handle, allocation, undeploy and the bean-managed transaction query through
 * one remote reference. It follows the same pattern as the object stub: ten static descriptors are
 * built once under a class lock and indexed in step with a shared Method array. Overloaded methods
 * get separate descriptors, so allocateEJBObject and remove each map to two indexes.
 */
package examples.ejb.ejb21.timerService;

public final class statelessSession_pswqy1_HomeImpl_1032_WLStub extends weblogic.rmi.internal.Stub implements weblogic.rmi.internal.StubInfoIntf, examples.ejb.ejb21.timerService.TimerHome, javax.ejb.EJBHome, weblogic.ejb20.interfaces.RemoteHome {
    /**
     * Set once from stubinfo in the constructor; every home operation is sent through this
     * reference.
     */
    private final weblogic.rmi.extensions.server.RemoteReference remoteRef;
    private final weblogic.rmi.internal.StubInfo stubinfo;
    
  public statelessSession_pswqy1_HomeImpl_1032_WLStub(weblogic.rmi.internal.StubInfo stubInfo) {
    super(stubInfo);
    this.stubinfo = stubInfo;
    this.remoteRef = stubinfo.getRemoteRef();
    // Only the first successful construction fills the static descriptors. Later home stubs share
    // them, including the timeouts and object ID read from that first StubInfo.
    ensureInitialized(stubinfo);
  }
    
    public weblogic.rmi.internal.StubInfo getStubInfo() {
	return this.stubinfo;
    }

    /**
     * Checked and set only inside the synchronized ensureInitialized. It stays false if building
     * any descriptor throws.
     */
    private static boolean initialized;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_allocateEJBObject;
    /**
     * Kept apart from md_allocateEJBObject because the keyed overload is a different remote
     * method, found at index 1 instead of 0.
     */
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_allocateEJBObjectWithKey;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_create;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_getEJBMetaData;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_getHomeHandle;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_getIsIdenticalKey;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_removeByKey;
    /**
     * Pairs with remove(Handle) at index 7, while remove(Object) uses md_removeByKey at index 6.
     * Exchanging the descriptors or indexes would send a call to the other overload.
     */
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_removeByHandle;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_undeploy;
    private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor md_usesBeanManagedTx;
    /**
     * Indexes 0 to 9 line up with the ten descriptors above, and each home method passes the same
     * index to invoke.
     */
    private static java.lang.reflect.Method[] methods;

    private static synchronized void ensureInitialized(weblogic.rmi.internal.StubInfo stubInfo) {
      if (initialized) return;
      // Must return at least ten Methods, or building the tenth descriptor fails and
      // initialization is retried by the next constructor.
      methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());

      // These descriptors have the same shape as the object stub's, except that the last flag is
      // true.
      md_allocateEJBObject = new weblogic.rmi.internal.MethodDescriptor(methods[0], examples.ejb.ejb21.timerService.TimerHome.class, false,true ,false ,true , stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());
      md_allocateEJBObjectWithKey = new weblogic.rmi.internal.MethodDescriptor(methods[1], examples.ejb.ejb21.timerService.TimerHome.class, false,true ,false ,true , stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());
      md_create = new weblogic.rmi.internal.MethodDescriptor(methods[2], examples.ejb.ejb21.timerService.TimerHome.class, false,true ,false ,true , stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());
      md_getEJBMetaData = new weblogic.rmi.internal.MethodDescriptor(methods[3], examples.ejb.ejb21.timerService.TimerHome.class, false,true ,false ,true , stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());
      md_getHomeHandle = new weblogic.rmi.internal.MethodDescriptor(methods[4], examples.ejb.ejb21.timerService.TimerHome.class, false,true ,false ,true , stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());
      md_getIsIdenticalKey = new weblogic.rmi.internal.MethodDescriptor(methods[5], examples.ejb.ejb21.timerService.TimerHome.class, false,true ,false ,true , stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());
      md_removeByKey = new weblogic.rmi.internal.MethodDescriptor(methods[6], examples.ejb.ejb21.timerService.TimerHome.class, false,true ,false ,true , stubInfo.getTimeOut(methods[6]), stubInfo.getRemoteRef().getObjectID());
      md_removeByHandle = new weblogic.rmi.internal.MethodDescriptor(methods[7], examples.ejb.ejb21.timerService.TimerHome.class, false,true ,false ,true , stubInfo.getTimeOut(methods[7]), stubInfo.getRemoteRef().getObjectID());
      md_undeploy = new weblogic.rmi.internal.MethodDescriptor(methods[8], examples.ejb.ejb21.timerService.TimerHome.class, false,true ,false ,true , stubInfo.getTimeOut(methods[8]), stubInfo.getRemoteRef().getObjectID());
      md_usesBeanManagedTx = new weblogic.rmi.internal.MethodDescriptor(methods[9], examples.ejb.ejb21.timerService.TimerHome.class, false,true ,false ,true , stubInfo.getTimeOut(methods[9]), stubInfo.getRemoteRef().getObjectID());

      initialized = true;
    }

  public final javax.ejb.EJBObject allocateEJBObject()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    // No arguments are sent; the remote side chooses what to allocate and returns it as an
    // EJBObject.
    java.lang.Object param0 = remoteRef.invoke(null, md_allocateEJBObject, args, methods[0]);

    return (javax.ejb.EJBObject)param0;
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
  public final javax.ejb.EJBObject allocateEJBObject(java.lang.Object param0)
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[1];
    args[0] = param0;
    // The key is forwarded as the single argument without any check, and the keyed descriptor with
    // methods[1] selects this overload.
    java.lang.Object param1 = remoteRef.invoke(null, md_allocateEJBObjectWithKey, args, methods[1]);

    return (javax.ejb.EJBObject)param1;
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
  public final examples.ejb.ejb21.timerService.TimerRemote create()
  throws java.rmi.RemoteException,
  	java.rmi.RemoteException,
  	javax.ejb.CreateException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    java.lang.Object param0 = remoteRef.invoke(null, md_create, args, methods[2]);

    // The cast narrows the remote result to TimerRemote; a result of another type fails here with
    // a ClassCastException, which passes through unchanged.
    return (examples.ejb.ejb21.timerService.TimerRemote)param0;
    } catch (java.lang.Error ex) {
      throw ex;
    } catch (java.lang.RuntimeException ex) {
      throw ex;
    } catch (java.rmi.RemoteException ex) {
      throw ex;
    } catch (javax.ejb.CreateException ex) {
      throw ex;
    } catch (java.lang.Throwable ex) {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", ex);
    }
  }
  public final javax.ejb.EJBMetaData getEJBMetaData()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    // Zero-argument call; the metadata object is returned only after the cast to EJBMetaData
    // succeeds.
    java.lang.Object param0 = remoteRef.invoke(null, md_getEJBMetaData, args, methods[3]);

    return (javax.ejb.EJBMetaData)param0;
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
  public final javax.ejb.HomeHandle getHomeHandle()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    // Like getEJBMetaData, this sends an empty array and casts the result, here to HomeHandle.
    java.lang.Object param0 = remoteRef.invoke(null, md_getHomeHandle, args, methods[4]);

    return (javax.ejb.HomeHandle)param0;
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
  public final java.lang.String getIsIdenticalKey()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    java.lang.Object param0 = remoteRef.invoke(null, md_getIsIdenticalKey, args, methods[5]);

    // The key comes back as an Object and is cast to String; a null result passes the cast and is
    // returned as null.
    return (java.lang.String)param0;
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
  public final void remove(java.lang.Object param0)
  throws java.rmi.RemoteException,
  	java.rmi.RemoteException,
  	javax.ejb.RemoveException {
    try {
    java.lang.Object[] args = new java.lang.Object[1];
    args[0] = param0;
    // The key goes as the only argument. A RemoveException from the remote side escapes through
    // its own catch below.
    remoteRef.invoke(null, md_removeByKey, args, methods[6]);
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
  public final void remove(javax.ejb.Handle param0)
  throws java.rmi.RemoteException,
  	java.rmi.RemoteException,
  	javax.ejb.RemoveException {
    try {
    java.lang.Object[] args = new java.lang.Object[1];
    args[0] = param0;
    // Same flow as remove(Object), but uses md_removeByHandle and methods[7] so the Handle
    // overload is invoked.
    remoteRef.invoke(null, md_removeByHandle, args, methods[7]);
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
  public final void undeploy()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    // A void call with no arguments; the result of invoke is discarded, so success is known only
    // from the absence of an exception.
    remoteRef.invoke(null, md_undeploy, args, methods[8]);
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
  public final boolean usesBeanManagedTx()
  throws java.rmi.RemoteException {
    try {
    java.lang.Object[] args = new java.lang.Object[0];
    java.lang.Object param0 = remoteRef.invoke(null, md_usesBeanManagedTx, args, methods[9]);

    // Unboxes the remote Boolean, so Boolean.FALSE yields false. A null result would throw a
    // NullPointerException that the RuntimeException branch rethrows.
    return ((java.lang.Boolean)param0).booleanValue();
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
}
