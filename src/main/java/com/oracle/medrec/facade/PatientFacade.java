package com.oracle.medrec.facade;

import com.oracle.medrec.facade.model.FoundPatient;
import com.oracle.medrec.model.Patient;

import java.util.List;

import javax.ejb.Local;

/**
 * Local EJB view; only callers in the same application use it, while remote clients go through
 * RmiPatientFacadeBrokerRemote.
 */
@Local
public interface PatientFacade {
    Patient getPatient(Long id);
    // looks up an approved patient by SSN
    FoundPatient findApprovedPatientBySsn(String ssn);
    // looks up approved patients by last name
    List<FoundPatient> findApprovedPatientsByLastName(String lastName);
    // fuzzy lookup of approved patients by last name and SSN
    List<FoundPatient> fuzzyFindApprovedPatientsByLastNameAndSsn(String lastName, String ssn);
}
