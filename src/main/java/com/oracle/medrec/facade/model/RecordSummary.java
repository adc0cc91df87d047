package com.oracle.medrec.facade.model;

/**
 * Transfer object handed across the facade.
 */
public class RecordSummary extends TransferObject {
}
