/*
 * Declares how Firebase components are collected from a registrar; factory is a shared constant
 * built with kind 13.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentRegistrarProvider { ComponentFactory factory = new ComponentFactory((byte) 13); List collectComponents(ComponentRegistrar registrar); }
