/*
 * Local EJB contract for checking a physician's username and password.
 */
package com.oracle.medrec.facade;

import com.oracle.medrec.facade.model.AuthenticatedPhysician;

import javax.ejb.Local;

@Local
public interface PhysicianFacade {
    boolean authenticatePhysician(String username, String password);
    /**
     * Returns an AuthenticatedPhysician instead of only the boolean result.
     */
    AuthenticatedPhysician authenticateAndReturnPhysician(String username, String password);
}
