/*
 * Two scopes of update: a full change, or one limited to details.
 */
package app.geo;

public enum UpdateScope
{
    eFullChange,
    eDetailsChange
}
