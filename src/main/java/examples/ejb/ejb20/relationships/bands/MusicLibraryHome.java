/*
 * Remote home interface adding a single create method that returns a MusicLibrary.
 */
package examples.ejb.ejb20.relationships.bands;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface MusicLibraryHome extends EJBHome
{
  public MusicLibrary create() throws CreateException, RemoteException, CreateException;
}
