package examples.ejb.ejb20.relationships.bands;

import javax.ejb.EJBObject;

/**
 * Remote view of the music library; its calls are the EJBObject ones.
 */
public interface MusicLibrary extends EJBObject
{
}
