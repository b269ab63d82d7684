package com.galvodex.socialonthemoon.rongyun.provider;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.widget.provider.GroupConversationProvider;

/**
 * 自定义群组会话列表提供者
 */
@ConversationProviderTag(conversationType = "group",portraitPosition = 3)
public class YsGroupConversationProvider extends GroupConversationProvider {
}
