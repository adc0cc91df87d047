// Stand-in for the vendor server's container part for web-service endpoints (EJB and JWS): one
// instance per endpoint, its @Resource WebServiceContext and @WebServiceRef fields set and its
// @PostConstruct method run once before it serves; a method marked TransactionAttribute(REQUIRED)
// runs in a transaction begun before and ended after it, any other with none begun.
package weblogic.wsee.jaxws;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.transaction.TransactionManager;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceRef;

import com.sun.xml.ws.api.WSService;
import com.sun.xml.ws.api.client.ServiceInterceptor;
import com.sun.xml.ws.api.client.ServiceInterceptorFactory;
import com.sun.xml.ws.api.message.Packet;
import com.sun.xml.ws.api.server.Invoker;
import com.sun.xml.ws.api.server.WSEndpoint;
import com.sun.xml.ws.api.server.WSWebServiceContext;
import com.sun.xml.ws.developer.WSBindingProvider;

import weblogic.Server;
import weblogic.transaction.TransactionHelper;

public class ContainerInvoker extends Invoker {

  private final Class<?> type;
  private Object bean;

  ContainerInvoker(Class<?> type) {
    this.type = type;
  }

  public void start(WSWebServiceContext context, WSEndpoint endpoint) {
    try {
      bean = type.getDeclaredConstructor().newInstance();
      // Only fields and methods declared on the bean's own class are scanned, so annotations on
      // superclasses are not applied, unlike EJB injection.
      for (Field f : type.getDeclaredFields()) {
        WebServiceRef ref = f.getAnnotation(WebServiceRef.class);
        Object value = ref != null ? service(f.getType(), type.getResource(ref.wsdlLocation()))
            : f.isAnnotationPresent(Resource.class) && f.getType() == WebServiceContext.class ? context : null;
        if (value == null) continue;
        f.setAccessible(true);
        f.set(bean, value);
      }
      for (Method m : type.getDeclaredMethods()) {
        if (m.isAnnotationPresent(PostConstruct.class)) {
          m.setAccessible(true);
          m.invoke(bean);
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new WebServiceException(e);
    }
  }

  public Object invoke(Packet p, Method m, Object... args) throws InvocationTargetException, IllegalAccessException {
    TransactionAttribute attribute = m.getAnnotation(TransactionAttribute.class);
    // Only an annotation on the method is read, so a class-level TransactionAttribute is ignored
    // and an unannotated method gets no transaction, while EJB defaults container-managed methods
    // to REQUIRED.
    if (attribute == null || attribute.value() != TransactionAttributeType.REQUIRED) return m.invoke(bean, args);
    TransactionManager tm = TransactionHelper.getTransactionHelper().getTransactionManager();
    boolean commit = false;
    try {
      // Always begins a new transaction; where the thread already has one, JTA's begin fails and
      // this becomes a WebServiceException instead of joining as REQUIRED does.
      tm.begin();
      Object result = m.invoke(bean, args);
      commit = true;
      return result;
    } catch (InvocationTargetException e) {
      commit = !(e.getCause() instanceof RuntimeException); // an application exception still commits
      throw e;
    } catch (javax.transaction.NotSupportedException | javax.transaction.SystemException e) {
      throw new WebServiceException(e);
    } finally {
      try {
        if (commit) tm.commit();
        else if (tm.getTransaction() != null) tm.rollback();
      } catch (Exception e) {
        throw new WebServiceException(e);
      }
    }
  }

  /** The generated service made from its WSDL; its ports call this server on the port it listens on. */
  private static Object service(Class<?> type, URL wsdl) throws ReflectiveOperationException {
    ServiceInterceptorFactory thisServer = new ServiceInterceptorFactory() {
      public ServiceInterceptor create(WSService service) {
        return new ServiceInterceptor() {
          public void postCreateProxy(WSBindingProvider proxy, Class<?> sei) {
            Map<String, Object> request = proxy.getRequestContext();
            URI address = URI.create((String) request.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY));
            request.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, address.getScheme() + "://" + address.getHost() + ":"
                + Server.getServer().getListenPort() + address.getRawPath());
          }
        };
      }
    };
    WebServiceClient client = type.getAnnotation(WebServiceClient.class);
    ServiceInterceptorFactory.registerForThread(thisServer);
    try {
      return type.getConstructor(URL.class, QName.class).newInstance(wsdl,
          new QName(client.targetNamespace(), client.name()));
    } finally {
      ServiceInterceptorFactory.unregisterForThread(thisServer);
    }
  }
}
