// Stand-in for the vendor server's JAX-WS deployment: the web app's endpoints from
// WEB-INF/sun-jaxws.xml, served by Metro's WSServlet, each called through the container's invoker
// (ContainerInvoker) instead of Metro's plain one.
package weblogic.wsee.jaxws;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.namespace.QName;

import org.xml.sax.EntityResolver;

import com.sun.xml.ws.api.WSBinding;
import com.sun.xml.ws.api.server.Container;
import com.sun.xml.ws.api.server.Invoker;
import com.sun.xml.ws.api.server.SDDocumentSource;
import com.sun.xml.ws.api.server.WSEndpoint;
import com.sun.xml.ws.server.EndpointFactory;
import com.sun.xml.ws.transport.http.DeploymentDescriptorParser;
import com.sun.xml.ws.transport.http.ResourceLoader;
import com.sun.xml.ws.transport.http.servlet.ServletAdapter;
import com.sun.xml.ws.transport.http.servlet.ServletAdapterList;
import com.sun.xml.ws.transport.http.servlet.WSServletDelegate;

public class WebServiceDeployer implements ServletContextListener {

  private static final String DELEGATE = "com.sun.xml.ws.server.http.servletDelegate";

  public void contextInitialized(ServletContextEvent event) {
    ServletContext ctx = event.getServletContext();
    EndpointFactory factory = new EndpointFactory() {
      public <T> WSEndpoint<T> create(Class<T> implType, boolean processHandlerAnnotation, Invoker invoker,
          QName serviceName, QName portName, Container container, WSBinding binding, SDDocumentSource primaryWsdl,
          Collection<? extends SDDocumentSource> metadata, EntityResolver resolver, boolean isTransportSynchronous,
          boolean isStandard) {
        return super.create(implType, processHandlerAnnotation, invoker != null ? invoker : new ContainerInvoker(implType),
            serviceName, portName, container, binding, primaryWsdl, metadata, resolver, isTransportSynchronous, isStandard);
      }
    };
    Container container = new Container() {
      public <S> S getSPI(Class<S> type) {
        if (type == ServletContext.class) return type.cast(ctx);
        return type == EndpointFactory.class ? type.cast(factory) : null;
      }
    };
    ResourceLoader loader = new ResourceLoader() {
      public URL getResource(String path) throws MalformedURLException { return ctx.getResource(path); }
      public URL getCatalogFile() throws MalformedURLException { return getResource("/WEB-INF/jax-ws-catalog.xml"); }
      public Set<String> getResourcePaths(String path) { return ctx.getResourcePaths(path); }
    };
    try {
      // Endpoints come only from WEB-INF/sun-jaxws.xml; without that file getResource gives null
      // and the web app fails to start, whereas a Java EE server also deploys @WebService classes
      // with no descriptor.
      URL descriptor = ctx.getResource("/WEB-INF/sun-jaxws.xml");
      List<ServletAdapter> adapters = new DeploymentDescriptorParser<>(Thread.currentThread().getContextClassLoader(),
          loader, container, new ServletAdapterList(ctx)).parse(descriptor.toExternalForm(), descriptor.openStream());
      ctx.setAttribute(DELEGATE, new WSServletDelegate(adapters, ctx));
    } catch (Exception e) {
      throw new IllegalStateException("web services not deployed", e);
    }
  }

  public void contextDestroyed(ServletContextEvent event) {
    WSServletDelegate delegate = (WSServletDelegate) event.getServletContext().getAttribute(DELEGATE);
    if (delegate == null) return;
    delegate.destroy();
    for (ServletAdapter adapter : delegate.adapters) adapter.getEndpoint().dispose();
  }
}
