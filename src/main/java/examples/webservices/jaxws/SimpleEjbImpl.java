/*
 * Stateless session bean published as the Simple web service. After the container creates an
 * instance, postConstruct sets constructed, so a reply to "hi" reads "constructed:hi". sayHello
 * runs with a REQUIRED transaction and fails unless one is active. sayHelloNoTrans runs with NEVER
 * and fails if a transaction is bound.
 */
package examples.webservices.jaxws;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jws.WebMethod;
import javax.jws.WebService;
import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.xml.ws.WebServiceContext;

import weblogic.transaction.TransactionHelper;

@WebService(serviceName = "SimpleEjbService", portName = "SimpleEJBPort", name = "Simple", targetNamespace = "http://www.bea.com/wls/samples")
@Stateless
public class SimpleEjbImpl {

	@Resource
	private WebServiceContext context;

	/**
	 * Stays null until postConstruct runs; replies built before then would start with "null:".
	 */
	private String constructed = null;

	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	@WebMethod
	public String sayHello( String message) throws SystemException {
		Transaction transaction = TransactionHelper.getTransactionHelper()
				.getTransaction();
		int status = transaction.getStatus();
		// Status.STATUS_ACTIVE is 0. Any other status, for example STATUS_MARKED_ROLLBACK, becomes
		// an exception whose message includes the number.
		if (javax.transaction.Status.STATUS_ACTIVE != status) {
			throw new IllegalStateException("transaction did not start, "
					+ "status is: " + status + ", check ejb annotation "
					+ "processing");
		}
		return constructed + ":" + message;

	}

	@TransactionAttribute(TransactionAttributeType.NEVER)
	@WebMethod
	public String sayHelloNoTrans( String message) throws SystemException {
		Transaction transaction = TransactionHelper.getTransactionHelper()
				.getTransaction();
		// Under NEVER the container runs the method without a transaction, so the helper is
		// expected to return null here.
		if (transaction != null) {
			throw new IllegalStateException(
					"transaction found, should be null");
		}
		return constructed + ":" + message;
	}

	/**
	 * The container calls this lifecycle callback once per bean instance, before business methods
	 * are served.
	 */
	@PostConstruct
	public void postConstruct() {
		constructed = "constructed";
	}
}
