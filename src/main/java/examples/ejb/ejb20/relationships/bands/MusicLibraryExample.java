package examples.ejb.ejb20.relationships.bands;

import java.rmi.NoSuchObjectException;

import javax.ejb.EJBHome;

import weblogic.ejb.container.internal.BaseEJBHome;
import weblogic.rmi.internal.StubInfo;

/**
 * Does the host's part for the music library: deploys its home in the container, hands out the
 * home through the generated stub, and calls through it.
 * Run: mvn -q exec:java -Dexec.mainClass=examples.ejb.ejb20.relationships.bands.MusicLibraryExample
 */
public class MusicLibraryExample
{
  public static void main(String[] args) throws Exception
  {
    EJBHome server = BaseEJBHome.deploy(MusicLibraryHome.class, null);
    MusicLibraryHome home = new MusicLibraryEJB_6a97lf_HomeImpl_1032_WLStub(new StubInfo(server));

    MusicLibrary library = home.create();
    System.out.println("Created library " + library.getPrimaryKey());
    System.out.println("Home interface: " + home.getEJBMetaData().getHomeInterfaceClass().getName());
    System.out.println("Home handle gives the home: " + (home.getHomeHandle().getEJBHome() == server));
    home.remove(library.getHandle());
    try
    {
      library.getPrimaryKey();
    }
    catch (NoSuchObjectException e)
    {
      System.out.println("After remove: " + e.getMessage());
    }

    BandInfo band = new BandInfo("The Quiet Ones", "Ada", null, null, null, null);
    System.out.println(band + " has the key " + band.toPK());
  }
}
