/*
 * Offers every PatientFacade operation unchanged through a remote EJB view.
 */
package com.oracle.medrec.facade;

import javax.ejb.Remote;

@Remote
public interface RmiPatientFacadeBrokerRemote extends PatientFacade {
}
