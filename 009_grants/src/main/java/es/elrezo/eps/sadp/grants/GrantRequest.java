/*
 * A read-only view of an application. CCGGProxy requires every field to be non-null and non-empty,
 * and the amount to be positive.
 */
package es.elrezo.eps.sadp.grants;

public interface GrantRequest {

    public static enum ProjectKind {
        Social, Infrastructure
    };

    public ProjectKind getProjectKind();

    public String getProjectTitle();

    public String getProjectDescription();

    public double getRequestedAmount();

    public String getExtraData();

}
