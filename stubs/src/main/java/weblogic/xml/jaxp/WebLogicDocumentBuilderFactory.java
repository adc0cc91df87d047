// Stand-in for the vendor server's DocumentBuilderFactory: hands on to the JDK's.
package weblogic.xml.jaxp;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

public class WebLogicDocumentBuilderFactory extends DocumentBuilderFactory {
    private final DocumentBuilderFactory jdk = DocumentBuilderFactory.newDefaultInstance();

    public DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
        // Only namespace awareness is passed on; setValidating and the other flags set here are
        // ignored, unlike in the JDK.
        jdk.setNamespaceAware(isNamespaceAware());
        return jdk.newDocumentBuilder();
    }

    public void setAttribute(String name, Object value) { jdk.setAttribute(name, value); }
    public Object getAttribute(String name) { return jdk.getAttribute(name); }
    public void setFeature(String name, boolean value) throws ParserConfigurationException { jdk.setFeature(name, value); }
    public boolean getFeature(String name) throws ParserConfigurationException { return jdk.getFeature(name); }
}
