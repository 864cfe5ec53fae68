package org.nortador.agent
