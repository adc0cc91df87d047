package com.oracle.medrec.facade.model;

import java.io.Serializable;

/**
 * Serializable supertype for transfer objects.
 */
public class TransferObject implements Serializable {
}
