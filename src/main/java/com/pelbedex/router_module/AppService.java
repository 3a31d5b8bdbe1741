/*
 * Adds nothing to A_ModuleCall; implementers supply only initContext.
 */
package com.pelbedex.router_module;

public interface AppService extends A_ModuleCall {
}
