/*
 * Copies the key, action and content string extras from the activity's intent into its fields. A
 * field keeps its current value when the intent has no extras or lacks that key.
 */
package com.priviro.mine.userinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills EditUserInfoActivity's @Autowired fields from its intent extras.
 */
public class EditUserInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an EditUserInfoActivity whose intent is already set, so inject belongs in
    // or after onCreate. Any other type throws ClassCastException.
    EditUserInfoActivity substitute = (EditUserInfoActivity)target;
    // getString with a default returns the field's own value when the key is missing or maps to
    // null, so defaults declared on the field survive.
    substitute.key = substitute.getIntent().getExtras() == null ? substitute.key : substitute.getIntent().getExtras().getString("key", substitute.key);
    substitute.action = substitute.getIntent().getExtras() == null ? substitute.action : substitute.getIntent().getExtras().getString("action", substitute.action);
    substitute.content = substitute.getIntent().getExtras() == null ? substitute.content : substitute.getIntent().getExtras().getString("content", substitute.content);
  }
}
