package privaza.xml.tags;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Passes the XML document in the tag body to the enclosing xslt tag.
 **/
public class XsltXmlTag extends BodyTagSupport {

    // Verbose stuff for debugging
    private final static boolean verbose = false;
    private final static String encoding = "UTF-8";

    public int doAfterBody () throws JspException {
        // The xslt tag is the parent of this tag.
        // Make sure we actually are in one.
        XsltTag stag = (XsltTag) findAncestorWithClass(this, XsltTag.class);
        if (stag == null) {
            throw new JspException("This tag can only be used inside an xslt tag");
        }
        try {
            stag.setXmlInputStream(new ByteArrayInputStream(getBodyContent().
                                                            getString().trim().getBytes(encoding)));
        }
        catch (UnsupportedEncodingException e) {
            throw new JspException("Caught UnsupportedEncodingException: " + encoding);
        }
        return SKIP_BODY;
    }
}
