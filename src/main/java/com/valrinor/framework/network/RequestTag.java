/*
 * Declares no members, so implementing it only marks a type as a RequestTag.
 */
package com.valrinor.framework.network;

public interface RequestTag {
}
