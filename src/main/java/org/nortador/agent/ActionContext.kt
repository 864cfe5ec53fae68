/*
 * Context handed to action handlers: dispatching to other agents plus a request id, nothing more.
 */
package org.nortador.agent

interface ActionContext : ActionDispatcher
