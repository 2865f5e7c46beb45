/*
 * An empty interface that adds no methods to the types implementing it.
 */
package valsaLin.aDJm8dUZENr6jgvcg0lA.dazRA1cYHhtuyAXRyLD2;

public interface Request {
}
