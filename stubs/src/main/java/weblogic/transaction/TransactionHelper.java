// Stand-in for the vendor server's transaction helper: the calling thread's JTA transaction, kept by
// the one transaction manager of this JVM (geronimo-transaction's).
package weblogic.transaction;

import javax.transaction.SystemException;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAException;

import org.apache.geronimo.transaction.manager.TransactionManagerImpl;

public class TransactionHelper {

  private static final TransactionHelper helper = new TransactionHelper();

  private final TransactionManager manager;

  private TransactionHelper() {
    try {
      manager = new TransactionManagerImpl();
    } catch (XAException e) {
      throw new IllegalStateException(e);
    }
  }

  public static TransactionHelper getTransactionHelper() {
    return helper;
  }

  public TransactionManager getTransactionManager() {
    return manager;
  }

  /** The calling thread's transaction, or null. */
  public Transaction getTransaction() throws SystemException {
    return manager.getTransaction();
  }
}
