package org.ixlaza.flax.data;

/** The interface of the protocol PDataConnector: a type that implements it resolves m itself. */
public interface PDataConnector {
    /**
     * m is passed on unchanged; what it means is up to the implementing type.
     */
    Object resolve(Object m);
}
