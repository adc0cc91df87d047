package com.oracle.medrec.model;

import java.io.Serializable;

/**
 * A patient, serializable because the remote facade view returns it.
 */
public class Patient implements Serializable {
}
