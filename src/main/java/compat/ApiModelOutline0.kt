/*
 * Declares an empty class with no members, state or behaviour.
 */
package compat

class ApiModelOutline0
