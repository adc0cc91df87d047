package privaza.xml.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class SetParameterTag extends BodyTagSupport {
    // Since we want to support body content, we store the attribute value before it's
    // set because we don't have the body yet
    private String name;
    private String value;

    /* 
     * @param name The name of the parameter
     */
    public void setName(String name) {this.name = name;}
    public String getName() {return name;}

    /* 
     * @param value The value of the parameter.
     *        May ONLY be set #OR# have tag body.
     */
    public void setValue(String value) {this.value = value;}
    public String getValue() {return value;}

    public int doAfterBody () throws JspException {
        // This method  will only be called when there is a body, so throw an error if
        // the value was set in the tag.
        if (value != null)
            throw new JspException("You cannot specify a value and have a body");
        value = getBodyContent().getString().trim();
        return SKIP_BODY;
    }

    public int doEndTag ()  throws JspException {
        // Look for an xslt tag upstream
        XsltTag xslt = (XsltTag) findAncestorWithClass(this, XsltTag.class);
        if (xslt == null)
            throw new JspException("Cannot set values outside of an xslt tag");
        // Pass the parameter on to the xslt tag, and drop the value: a pooled handler
        // takes its next value from its next use.
        xslt.setParameter(name, value);
        value = null;
        return EVAL_PAGE;
    }
}
