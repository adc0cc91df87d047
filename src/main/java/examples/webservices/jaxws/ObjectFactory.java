/*
 * JAXB registry for the samples XML namespace. The no-argument methods create empty wrapper beans
 * for each request, response and fault type. The @XmlElementDecl methods wrap a given bean in a
 * JAXBElement under the matching top-level element name. Simple's @XmlSeeAlso brings this class
 * into the JAXB context, so these element names map to the wrapper classes when messages are
 * marshalled and unmarshalled.
 */
package examples.webservices.jaxws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _SystemException_QNAME = new QName(
			"http://www.bea.com/wls/samples", "SystemException");
	private final static QName _PostConstruct_QNAME = new QName(
			"http://www.bea.com/wls/samples", "postConstruct");
	private final static QName _SayHelloNoTrans_QNAME = new QName(
			"http://www.bea.com/wls/samples", "sayHelloNoTrans");
	private final static QName _SayHelloNoTransResponse_QNAME = new QName(
			"http://www.bea.com/wls/samples", "sayHelloNoTransResponse");
	private final static QName _PostConstructResponse_QNAME = new QName(
			"http://www.bea.com/wls/samples", "postConstructResponse");
	private final static QName _SayHello_QNAME = new QName(
			"http://www.bea.com/wls/samples", "sayHello");
	private final static QName _SayHelloResponse_QNAME = new QName(
			"http://www.bea.com/wls/samples", "sayHelloResponse");

	/**
	 * JAXB instantiates the registry itself, so it keeps a public no-argument constructor.
	 */
	public ObjectFactory() {
	}

	/**
	 * Plain factories that JAXB may call to create each bean before filling in its fields.
	 */
	public PostConstruct createPostConstruct() {
		return new PostConstruct();
	}

	public SayHelloResponse createSayHelloResponse() {
		return new SayHelloResponse();
	}

	public PostConstructResponse createPostConstructResponse() {
		return new PostConstructResponse();
	}

	public SystemException createSystemException() {
		return new SystemException();
	}

	public SayHelloNoTransResponse createSayHelloNoTransResponse() {
		return new SayHelloNoTransResponse();
	}

	public SayHello createSayHello() {
		return new SayHello();
	}

	public SayHelloNoTrans createSayHelloNoTrans() {
		return new SayHelloNoTrans();
	}

	/**
	 * A null scope makes JAXBElement use its global scope, which marks this as a top-level element
	 * declaration rather than a local one.
	 */
	@XmlElementDecl(namespace = "http://www.bea.com/wls/samples", name = "SystemException")
	public JAXBElement<SystemException> createSystemException( SystemException value) {
		return new JAXBElement<SystemException>(_SystemException_QNAME,
				SystemException.class, null, value);
	}

	/**
	 * The same pattern as above: the fixed QName, the bean class and global scope wrap the given
	 * value.
	 */
	@XmlElementDecl(namespace = "http://www.bea.com/wls/samples", name = "postConstruct")
	public JAXBElement<PostConstruct> createPostConstruct( PostConstruct value) {
		return new JAXBElement<PostConstruct>(_PostConstruct_QNAME,
				PostConstruct.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.bea.com/wls/samples", name = "sayHelloNoTrans")
	public JAXBElement<SayHelloNoTrans> createSayHelloNoTrans( SayHelloNoTrans value) {
		return new JAXBElement<SayHelloNoTrans>(_SayHelloNoTrans_QNAME,
				SayHelloNoTrans.class, null, value);
	}

	@XmlElementDecl(namespace = "http://www.bea.com/wls/samples", name = "sayHelloNoTransResponse")
	public JAXBElement<SayHelloNoTransResponse> createSayHelloNoTransResponse( SayHelloNoTransResponse value) {
		return new JAXBElement<SayHelloNoTransResponse>(
				_SayHelloNoTransResponse_QNAME, SayHelloNoTransResponse.class,
				null, value);
	}

	@XmlElementDecl(namespace = "http://www.bea.com/wls/samples", name = "postConstructResponse")
	public JAXBElement<PostConstructResponse> createPostConstructResponse( PostConstructResponse value) {
		return new JAXBElement<PostConstructResponse>(
				_PostConstructResponse_QNAME, PostConstructResponse.class,
				null, value);
	}

	@XmlElementDecl(namespace = "http://www.bea.com/wls/samples", name = "sayHello")
	public JAXBElement<SayHello> createSayHello( SayHello value) {
		return new JAXBElement<SayHello>(_SayHello_QNAME, SayHello.class, null,
				value);
	}

	@XmlElementDecl(namespace = "http://www.bea.com/wls/samples", name = "sayHelloResponse")
	public JAXBElement<SayHelloResponse> createSayHelloResponse( SayHelloResponse value) {
		return new JAXBElement<SayHelloResponse>(_SayHelloResponse_QNAME,
				SayHelloResponse.class, null, value);
	}

}
