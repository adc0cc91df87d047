package com.oracle.medrec.facade.model;

/**
 * Transfer object handed across the facade.
 */
public class FoundPatient extends TransferObject {
}
