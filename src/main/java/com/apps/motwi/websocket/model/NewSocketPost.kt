package com.apps.motwi.websocket.model

/**
 * A live-socket request of the location screens; they hold none yet, so it carries nothing.
 */
class NewSocketPost
