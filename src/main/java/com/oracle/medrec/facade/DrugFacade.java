/*
 * Local EJB contract that returns drug information as DrugInfo transfer objects.
 */
package com.oracle.medrec.facade;

import com.oracle.medrec.facade.model.DrugInfo;

import java.util.List;

import javax.ejb.Local;

@Local
public interface DrugFacade {
    List<DrugInfo> getAllDrugsInfo();
}
