package privaza.xml.tags;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import weblogic.servlet.internal.ServletRequestImpl;
import weblogic.servlet.utils.BufferredResponseWrapper;
import weblogic.xml.jaxp.WebLogicDocumentBuilderFactory;

public class XsltTag extends BodyTagSupport implements EntityResolver {
    // Input values
	private String xml;
    private String media;
    private String stylesheet;
	private String stylesheetUri = null;
    private InputStream xmlis;
    private InputStream xslis;
    private Map outputParameters;
    private Map parameters;
    private Map attributes;

    // Settings from xml document PIs
    private String defaultXslPage;
    private InputStream defaultXslIs;
    private Map pages = new HashMap();
    private Map stylesheets = new HashMap();
	private Map stylesheetURIs = new HashMap();

    // Logging and debugging
    private final static boolean verbose = false;
	private final static boolean debug = false;

	// Flag to indicate that the body has not been processed yet
	private boolean isEmptyBody = true;

	private static final String PROCESSOR = 
		"weblogic.apache.xalan.xslt.XSLTProcessor"; 
	private static final String LIAISON = 
		"weblogic.apache.xalan.xpath.xdom.XercesLiaison";

    /**
     * Set by the JSP web container.
     * @param xml The URL to the XML file
     */
    public String getXml() {return xml; }
    public void setXml(String xml) {this.xml = xml;}

    /**
     * Used to retrieve the appropriate stylesheet by media.
     * @param media The media the xsl file supports
     */
    public String getMedia() {return media;}
    public void setMedia(String media) {this.media = media;}

    /**
     * Retrieves the stylesheet URI for insertion/inclusion
     * @param stylesheet The xsl file resource
     */
    public String getStylesheet () {return stylesheet;}
    public void setStylesheet (String stylesheet) {this.stylesheet = stylesheet;}

    /**
     * Sets the InputStream for transformation
     * This is a programatic setting
     * @param xmlis XML InputStream
     */
    public void setXmlInputStream (InputStream xmlis) {this.xmlis = xmlis;}

    /**
     * Sets the InputStream for transformation
     * This is a programatic setting
     * @param xslis XSL InputStream
     */
    public void setXslInputStream (InputStream xslis) {this.xslis = xslis;}

    /**
     * Sets an output parameter to be used.
     * Output parameters are set with &lt;xsl:output&gt; tags.
     * This is a programatic setting
     * @param name Name of parameter
     * @param value Value of parameter
     */
    void setOutputParameter (String name, Object value) {
        if (outputParameters == null)
            outputParameters = new HashMap();
        outputParameters.put(name, value);
    }
    /**
     * Retrieves an output parameter.
     * This is a programatic setting
     * @param name Output name of parameter
     */
    Object getOutputParameter (String name) {
        if (outputParameters == null)
            return null;
        return outputParameters.get(name);
    }

    /**
     * Sets a parameter to be used.
     * Parameters are set with &lt;xsl:param&gt; tags.
     * This is a programatic setting
     * @param name Name of parameter
     * @param value Value of parameter
     */
    void setParameter (String name, Object value) {
        if (parameters == null)
            parameters = new HashMap();
        parameters.put(name, value);
    }
    /**
     * Retrieves a parameter.
     * This is a programatic setting
     * @param name Name of parameter
     */
    Object getParameter (String name) {
        if (parameters == null)
            return null;
        return parameters.get(name);
    }

    /**
     * Sets an attribute to be used.
     * Attributes are set with programatic settings
     * @param name Name of attribute
     * @param value Value of parameter
     */
    void setAttribute (String name, Object value) {
        if (attributes == null)
            attributes = new HashMap();
        attributes.put(name, value);
    }
    /**
     * Retrieves an attribute.
     * This is a programatic setting
     * @param name Name of attribute
     */
    Object getAttribute (String name) {
        if (attributes == null)
            return null;
        return attributes.get(name);
    }
	
    /**
     * @return EVAL_BODY_TAG
     */
    public int doStartTag() throws JspException {
        return EVAL_BODY_TAG;
    }

    /**
     * This method places the XSL and XML InputStreams in variables.
     * Nested tags in the body may already have set them.
     */
    public int doAfterBody() throws JspException {
		isEmptyBody = false;
        ServletRequestImpl request = getRequestImpl();
		
		try {
            // See if we have the xml document in our body content
            if (xmlis == null) {
                // Check to see if we have the URI for the document
                String uri = (getXml() == null ? request.getPathInfo() : getXml());
                if (uri != null) {
                    if (getXml() == null && isProtectedPath(uri))
                        throw new ServletException("Invalid path: " + uri);
                    xmlis = new ByteArrayInputStream(getContent(request, uri));
                }
            }				
            // Only use the stylesheet attribute if no stylesheet was set by nested tags
            if (defaultXslIs == null && stylesheets.isEmpty()) {					
				String uri = getStylesheet();
				if (uri != null) {
					xslis = new ByteArrayInputStream(getContent(request, uri));
					stylesheetUri = uri;
				}
			}
			
        }
		catch (ServletException e) {
            throw new JspException("Problems chaining: " + e);
        }
		catch (IOException e) {
            throw new JspException("Problems chaining: " + e);
        }

        return SKIP_BODY;
    }

    /**
     * Does the actual transformation and prints the output
     * @return EVAL_PAGE if successful
     */
    public int doEndTag () throws JspException {
		if (isEmptyBody) {
			doAfterBody();
			isEmptyBody = true;
		}
        
        ServletRequestImpl request = getRequestImpl();
		Transformer transformer = null;
		
		try {
            // Leave if no XML is available
            if (xmlis == null)
                throw new FileNotFoundException("Could not find appropriate xml file");
			
            // Create a DOM to hold the XML
			DocumentBuilderFactory builderFactory = 
                new WebLogicDocumentBuilderFactory();            
			builderFactory.setNamespaceAware(true); // Necessary for XSLT documents
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
            // Set the entity resolver to the current object
            builder.setEntityResolver(this);            
            Document document = null;  // XML document             
            document = builder.parse(xmlis);
            // This goes through the XML document to find <?xml-stylesheet ... ?>
			getPIs(document);
            
			String media = getMedia();
			// There is no xsl set 
			if (xslis == null) {					
				if (media == null) {
					if (defaultXslIs != null) {
						xslis = defaultXslIs;
					}
					else {
						xslis = new 
							ByteArrayInputStream(getContent(request, getDefault()));
						stylesheetUri = getDefault();
					}
				}
				// This is the check to see if we are using <?xml-stylesheet ... ?>
				else {
					String uri = getXslPage(media);
					if (uri != null) {
						xslis = new ByteArrayInputStream(getContent(request, uri));
						stylesheetUri = uri;
					}
					else {						
						xslis = (InputStream) stylesheets.get(media);
						if (xslis == null) {
							uri = (String) stylesheetURIs.get(media);
							if (uri != null) {
								byte[] xslBuff = getContent(request, uri);
								xslis = new ByteArrayInputStream (xslBuff);
								stylesheetUri = uri;
							}
						}
					}
				}
				// Leave if no XSL is available
				if (xslis == null)
					throw new FileNotFoundException("Could not find appropriate xsl file");
			}
			
			// Already set in external programatic method -- conflict
			else {					
				if (media != null) 
					throw new JspException("Can not specify both stylesheet and media type");
			}
            
            // If there is a content base to the stylesheet
            String contentBase = null;
            if (stylesheetUri != null) {
                contentBase = Objects.toString(pageContext.getServletContext().
                    getResource(adjustUri(request, stylesheetUri)), null);
            }

            // Creates a transformer factory and the object
            TransformerFactory factory = TransformerFactory.newInstance();
            if (attributes != null) attributes.forEach((name, value) -> factory.setAttribute((String) name, value));
            transformer = 
                factory.
                newTransformer(new StreamSource(xslis, contentBase));
            if (transformer == null)
                throw new JspException("Transformer factory failed to create transformer");
            if (parameters != null) for (Object name : parameters.keySet()) transformer.setParameter((String) name, parameters.get(name));
            if (outputParameters != null) for (Object name : outputParameters.keySet()) transformer.setOutputProperty((String) name, (String) outputParameters.get(name));

            // Performs the transformation
            transformer.transform(new DOMSource(document), 
								  new StreamResult(pageContext.getOut()));

		} 
        catch (ParserConfigurationException e) {
            throw new JspException("JAXP incorrectly configured, check the registry: " +
                                   e, e);
        } 
        catch (TransformerException e) {
            e.printStackTrace();
            throw new JspException("Error transforming document: " + e, e);
        } 
        catch (FileNotFoundException e) {
            throw new JspException("Could not find file: " + e, e);
        } 
        catch (IOException e) {
            throw new JspException("Problems chaining: " + e, e);
        }
		catch (ServletException e) {
            throw new JspException("Problems chaining: " + e);
        }		
		catch (SAXException e) {
			throw new JspException("Could not parse XML properly: " + e);
		}

        // If everything goes to plan; a pooled handler starts its next use afresh
        release();
        return EVAL_PAGE;
    }	
	
	/**
	 * Tells whether a request path resolves into WEB-INF or META-INF.
	 */
	private static boolean isProtectedPath(String path) {
		String p;
		try {
			p = new URI(null, null, path, null).normalize().getPath();
		}
		catch (URISyntaxException e) {
			return true;
		}
		while (p.startsWith("/") || p.startsWith("../"))
			p = p.substring(p.startsWith("/") ? 1 : 3);
		String lower = p.toLowerCase(Locale.ENGLISH);
		return lower.equals("web-inf") || lower.startsWith("web-inf/")
			|| lower.equals("meta-inf") || lower.startsWith("meta-inf/");
	}

	/**
	 * Unwraps the page request down to the ServletRequestImpl.
	 */
	private ServletRequestImpl getRequestImpl() {
		ServletRequest request = pageContext.getRequest();
		// Handle wrapped servlet requests by looping until we hit the base request
		while (request instanceof ServletRequestWrapper) {
			request = ((ServletRequestWrapper)request).getRequest();
		}
		return (ServletRequestImpl) request;
	}

    /**
     * If the user wants to set the xsl stylesheet using an InputStream outside of the
     * built in mechanisms
     * @param xslis The new xsl InputStream to use for this transformation
     */
	public void setDefaultXslIs(InputStream xslis) {
        defaultXslIs = xslis;
	}

    /**
     * Allows more advanced InputStream Xsl setting using media type
     * @param media The media used to find the stylesheet to apply
     * @param xslis Manually set the stylesheet
     */
	public Object putXslIs(String media, InputStream xslis) {
		return stylesheets.put(media, xslis);
	}

	public Object putXslURI(String media, String uri) {
		return stylesheetURIs.put(media, uri);
	}
	
    /**
     * Retrieves the default stylesheet for this XML page
     * @return Default stylesheet
     */
    protected String getDefault () {return defaultXslPage;}

    protected void setDefault (String stylesheetURI) {
        defaultXslPage = stylesheetURI;
    }
    /**
     * Gets the stylesheet for the specified media
     * @return Stylesheet for specified media
     */
    protected String getXslPage (String media) {return (String) pages.get(media);}

    /**
     * Parses the values in a PI
     * For ex. <?xml-stylesheet type="text/xsl" href="simple.xsl" media="ie"?>
     * type="text/xsl" href="simple.xsl" media="xml"
     */
    protected Map parse (String data) {
		Map values = new HashMap();
        StringTokenizer tok = new StringTokenizer (data.trim(), "=\"'");
        while (tok.hasMoreTokens()) {
            // type="text/xsl"
            // -> type, text/xsl
            String name = tok.nextToken().trim();
            String value = tok.nextToken().trim();
			values.put(name, value);
        }
		return values;
    }

    /**
     * Gets the processing instructions for the stylesheet
     */
    protected void getPIs (Node node) throws SAXException {
        NodeList children = node.getChildNodes();
        for (int i=0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Check to see if the node is a PI
            if (child.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
                ProcessingInstruction pi = (ProcessingInstruction) child;
                
                String target = pi.getTarget();
                String data = pi.getData();
                
                // Apply a XSLT stylesheet to a pi like this:
                // <?xml-stylesheet type="text/xsl" href="xsl.xml"?>
                // A media attribute registers the stylesheet for that media only
                if (target.equals("xml-stylesheet")) {
					Map values = parse(data);
					if ("text/xsl".equals(values.get("type"))) {
						String href = (String) values.get("href");
						if (href != null) {
							String media = (String) values.get("media");
							if (media == null)
								defaultXslPage = href;
							else
								pages.put(media, href);
						}
						else throw new SAXException ("Invalid data: " + data);
					}
					else throw new SAXException ("Invalid data: " + data);									
				}				
            }
        }
    }

    /**
     * Using this to retrieve external DTDs, files
     */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
		try {
            byte[] content = getContent(getRequestImpl(), systemId);
            if (content == null)
                throw new SAXException("Could not find resource: " + systemId);
            ByteArrayInputStream in = 
                new ByteArrayInputStream(content);
			return new InputSource(in);
		}
		catch (IOException e) {
			throw new SAXException("Problem resolving entity: " + systemId + ", " + e);
		}
        catch (ServletException e) {
			throw new SAXException("Problem resolving entity: " + systemId + ", " + e);
		}
    }

    /**
     * Reset all state
     */
    public void release() {
        // Release the tag
        xml = null;
        media = null;
        stylesheet = null;
        xmlis = null;
        xslis = null;
        defaultXslPage = null;
        defaultXslIs = null;
        pages = new HashMap();
        stylesheets = new HashMap();
        stylesheetURIs = new HashMap();
        stylesheetUri = null;
        outputParameters = null;
        parameters = null;
        attributes = null;
		isEmptyBody = true;
    }

    /**
     * Retrieve generated content
     * Works for content of any type
     */
    public byte[] getContent (ServletRequestImpl request, String uri) 
        throws IOException, ServletException {
        // There is no URI to retrieve content
        if (uri == null || uri.length() == 0) 
            throw new ServletException("requested URI string is null");

        // Here it retrieves the correct URI depending on whether it is an absolute,
        // relative, a stylesheet in a different directory instead of same directory, etc.
        String uriName = adjustUri(request, uri);
        // wrap response to be buffered and return as byte array later
        BufferredResponseWrapper brw = 
            new BufferredResponseWrapper((HttpServletResponse) pageContext.getResponse());
        ServletRequest req = pageContext.getRequest();
        // Retrieves the RequestDispatcher and performs the request to retrieve the 
        // content 
        RequestDispatcher rd = 
            request.getRequestDispatcher(uriName);
        // brw will hold the generated response only
        rd.include(req, brw);

        // If something went wrong, was not a 200 HTTP status
        if (brw.getStatus() != HttpServletResponse.SC_OK)
            throw new ServletException(uriName + " answered status " + brw.getStatus());
        // This is a byte array, so we can do what we need to
        return brw.getContent();
    }

    /**
     * Adjusts URI to be used for internal servlet including
     * For example, when requested URI is 'html/test.xsl' and the requesting
     * document come from '/examples/index.xml', the fully qualified URI is
     * /examples/html/test.xsl. However, if requested uri is /html/result.xsl
     * then it does not need to be adjusted.
     * If the request starts with / then it does not need to be adjusted
     */
    private String adjustUri (ServletRequestImpl request, String uri) throws ServletException { 
        // First, look to see if this is actually a valid URI
        if (uri.startsWith("file:")) {
            try {
                // Construct a File object based on this URI
                File file = new File(new URI(uri));
                // Retrieves the parent directory of this file as a string
                String fileBase = file.getParent();
                // Retrieves the current working directory
                String dir = new File(System.getProperty("user.dir")) + "";
                // If the file's base directory is relative to this one
                if (fileBase.equals(dir)) {
                    // Retrieve the relative path of the file
                    uri = uri.substring(uri.lastIndexOf('/') + 1);
                }
            }
            catch (URISyntaxException e) { }
        }

        ///////////////////////////////////////////////////////////////////
        // These checks are used to retrieve a stylesheet that may not be
        // specified as an absolute path, but a relative path
        // That is, /examples/index.xsl is an absolute path
        // While a URI of   stylesheet.xsl   is a relative path
        // And it is relative to the current page's directory
        // For example, the current document's URI is
        //   http://localhost:7001/examples/index.xml
        // When it specifies a stylesheet like this:
        //   <?xml-stylesheet type="text/xsl" href="simple.xsl"?>
        // simple.xsl is relative to the document path, in this case,
        // that will compute to localhost:7001/examples/simple.xsl
        ///////////////////////////////////////////////////////////////////
        // Grab the requested URI
		String requestedUri = request.getPathInfo();		
        // If there is path info and the URI is not absolute, resolve the URI
        // against the directory of the path info
        if (requestedUri != null && !uri.startsWith("/")) {
           int lastSlash = requestedUri.lastIndexOf("/");
           if (lastSlash != -1) {
                uri = requestedUri.substring(0, lastSlash + 1) + uri;
           }
		   // prepend slash for direct output streaming
           else {
                uri = "/" + uri;
           }
        }
        // end check for relative path
		
		// Code to adjust the uri in relation to the calling servlets base request
		// Basically, this code checks for relative path references used
		// to reference resources.
        if (uri.charAt(0) != '/') {
            // When included by a JSP, the current page is used as the base
            String baseUrl =
                (String) request.getAttribute("javax.servlet.include.request_uri");
                if (baseUrl == null)
                    baseUrl = this.getRequestImpl().getRequestURI();        
            // Get the last index for relative URI
            int idx = baseUrl.lastIndexOf('/');          
            if (idx == -1)
                uri = '/' + uri;
            // If we're relative to a file not accessed as a directory
            else if (idx != baseUrl.length()-1)
                uri = baseUrl.substring(0, idx + 1) + uri;
            else uri = baseUrl + uri;

            // Chop the context path
            String contextPath = request.getContext().getContextPath();
            if (contextPath.length() > 1)
                uri = uri.substring(contextPath.length());
        } 
        return uri;
    }
}
