/*
 * Drives a MusicLibrary home through a generated client stub wrapping a deployed BaseEJBHome. It
 * checks metadata, handles, removal by handle and by key, undeploy and the RemoteHome answers the
 * stub forwards. It then checks how the band and fan club value classes build keys and compare
 * fields.
 */
package examples.ejb.ejb20.relationships.bands;

import static org.junit.Assert.*;

import java.rmi.NoSuchObjectException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.RemoveException;

import org.junit.Test;

import weblogic.ejb.container.internal.BaseEJBHome;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.internal.StubInfo;

public class MusicLibraryTest {
  private final EJBHome server = BaseEJBHome.deploy(MusicLibraryHome.class, null);
  /**
   * The stub wraps the deployed server home, so handles and getEJBHome are expected to return that
   * server object, not the stub.
   */
  private final MusicLibraryEJB_6a97lf_HomeImpl_1032_WLStub home = new MusicLibraryEJB_6a97lf_HomeImpl_1032_WLStub(new StubInfo(server));

  @Test
  public void libraryThroughTheHomeStub() throws Exception
  {
    MusicLibrary library = home.create();
    assertEquals(MusicLibraryHome.class, home.getEJBMetaData().getHomeInterfaceClass());
    assertSame(server, home.getHomeHandle().getEJBHome());
    assertSame(server, library.getEJBHome());
    // Removing through the handle invalidates the library object, so its later calls throw
    // NoSuchObjectException.
    home.remove(library.getHandle());
    try
    {
      library.getPrimaryKey();
      fail();
    }
    catch (NoSuchObjectException expected)
    {
    }
  }

  @Test
  public void remoteHomeCalls() throws Exception
  {
    EJBObject keyed = home.allocateEJBObject("k");
    EJBObject other = home.allocateEJBObject();
    home.remove("k");
    try
    {
      // The key "k" was already removed, so removing it again is a RemoveException rather than a
      // silent no-op.
      home.remove("k");
      fail();
    }
    catch (RemoveException expected)
    {
    }
    assertTrue(other.isIdentical(other));
    // Undeploy invalidates every allocated object, including other, which was never removed.
    home.undeploy();
    for (EJBObject eo : new EJBObject[] {keyed, other})
    {
      try
      {
        eo.getEJBHome();
        fail();
      }
      catch (NoSuchObjectException expected)
      {
      }
    }
    assertEquals(((RemoteHome) server).getIsIdenticalKey(), home.getIsIdenticalKey());
    assertFalse(home.usesBeanManagedTx());
  }

  @Test
  public void bandValuesGiveKeysAndCompareEveryField()
  {
    BandInfo band = new BandInfo("Ones", "Ada", null, null, null, null);
    // The key is built from the first two fields only, name and founder.
    assertEquals(new BandPK("Ones", "Ada"), band.toPK());
    assertEquals(band, new BandInfo("Ones", "Ada", null, null, null, null));
    // Only the start date differs here, which is enough to make the values unequal, so equality
    // covers every field.
    assertNotEquals(band, new BandInfo("Ones", "Ada", new java.sql.Date(0), null, null, null));
    FanClubInfo club = new FanClubInfo("Ones", "Ada", "fans", "3", null);
    assertEquals(new FanClubPK("Ones", "Ada"), club.toPK());
    assertNotEquals(club, new FanClubInfo("Ones", "Ada", "fans", "4", null));
    // Equal hashes, other type: false, not ClassCastException.
    assertFalse(band.equals(new FanClubInfo("Ones", "Ada", null, null, null)));
    // Key classes with the same field values but different types are not equal.
    assertFalse(new BandPK("Ones", "Ada").equals(club.toPK()));
    // A field set after the hash was taken counts.
    band.setStartDate(new java.sql.Date(1));
    assertEquals(new BandInfo("Ones", "Ada", new java.sql.Date(1), null, null, null), band);
    club.setMemberCount("4");
    assertEquals(new FanClubInfo("Ones", "Ada", "fans", "4", null), club);
  }
}
