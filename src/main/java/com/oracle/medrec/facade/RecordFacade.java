/*
 * Local EJB contract for creating records and reading them back as summaries or details.
 */
package com.oracle.medrec.facade;

import com.oracle.medrec.facade.model.RecordDetail;
import com.oracle.medrec.facade.model.RecordSummary;
import com.oracle.medrec.facade.model.RecordToCreate;

import javax.ejb.Local;

@Local
public interface RecordFacade {
    void createRecord(RecordToCreate record);
    /**
     * Takes a patient id and returns one summary for that patient.
     */
    RecordSummary getRecordSummaryByPatientId(Long patientId);
    RecordDetail getRecordDetail(Long id);
}
