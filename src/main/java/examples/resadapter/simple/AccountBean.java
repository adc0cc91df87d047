/*
 * Keeps account balances in one static map shared by every bean instance, and every access to it
 * holds the map's lock. Create adds a key and the finders check or scan the keys. ejbLoad copies
 * an entry into the instance fields, deposit and withdraw change only those fields, and ejbStore
 * writes them back, so a change reaches the map only when the container stores the bean.
 */
package examples.resadapter.simple;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;

/**
 * Entity bean behind <code>Account</code>, keyed by the account id, with bean-managed
 * persistence: the accounts are held by the server while it runs.
 */
public class AccountBean implements EntityBean {

  /** Balances by account id, in the order the accounts were created. */
  private static final Map<String, Double> accounts = new LinkedHashMap<>();

  private EntityContext context;
  private String id;
  private double balance;

  /**
   * The check and the put share one lock, so two creates of the same id cannot both pass and the
   * first balance for an id is kept.
   */
  public String ejbCreate(String id, double balance) throws CreateException {
    synchronized (accounts) {
      if (accounts.containsKey(id)) throw new DuplicateKeyException("Account " + id + " exists");
      accounts.put(id, balance);
    }
    this.id = id;
    this.balance = balance;
    return id;
  }

  public void ejbPostCreate(String id, double balance) {}

  /**
   * Only tests that the id exists and returns it as the key; the balance is read later by ejbLoad.
   */
  public String ejbFindByPrimaryKey(String id) throws ObjectNotFoundException {
    synchronized (accounts) {
      if (!accounts.containsKey(id)) throw new ObjectNotFoundException("Account " + id + " not found");
    }
    return id;
  }

  /** The ids of the accounts whose balance is greater than low. */
  public Collection<String> ejbFindBigAccounts(double low) {
    // Strictly greater: with low 100, an account holding exactly 100 is left out; ids come back in
    // creation order.
    Collection<String> ids = new ArrayList<>();
    synchronized (accounts) {
      for (Map.Entry<String, Double> account : accounts.entrySet()) {
        if (account.getValue() > low) ids.add(account.getKey());
      }
    }
    return ids;
  }

  public double balance() {
    return balance;
  }

  public double deposit(double amount) {
    balance += amount;
    return balance;
  }

  public double withdraw(double amount) throws ProcessingErrorException {
    // Withdrawing the whole balance is allowed and leaves 0; a larger amount throws and leaves the
    // balance as it was.
    if (amount > balance) {
      throw new ProcessingErrorException("Request to withdraw $" + amount + "; is more than balance $"
          + balance + " in account " + id);
    }
    balance -= amount;
    return balance;
  }

  public void setEntityContext(EntityContext context) {
    this.context = context;
  }

  public void unsetEntityContext() {
    context = null;
  }

  public void ejbLoad() {
    id = (String) context.getPrimaryKey();
    synchronized (accounts) {
      Double stored = accounts.get(id);
      // An id removed from the map since the instance was bound raises NoSuchEntityException
      // rather than loading a stale balance.
      if (stored == null) throw new NoSuchEntityException("Account " + id + " was removed");
      balance = stored;
    }
  }

  public void ejbStore() {
    synchronized (accounts) {
      accounts.put(id, balance);
    }
  }

  public void ejbRemove() {
    synchronized (accounts) {
      accounts.remove(id);
    }
  }

  public void ejbActivate() {}

  public void ejbPassivate() {}
}
