INSERT INTO BP_ACTIVITY_EXTENSION VALUES ('ORDER_PRICE', 2, 'com.ai.bmg.example.ext.OrderExtension', 'com.ai.bmg.example.ext.OrderExtension', 'price', 'java.lang.String', 1);
INSERT INTO BP_ACTIVITY_EXTENSION VALUES ('ORDER_NOTE', 3, 'com.ai.bmg.example.ext.OrderExtension', 'com.ai.bmg.example.ext.OrderExtension', 'note', 'java.lang.String,int', 1);
INSERT INTO BP_ACTIVITY_EXTENSION VALUES ('ORDER_OLD', 1, NULL, NULL, 'old', NULL, 0);
INSERT INTO BP_EXTENSION_ENUM VALUES ('ORDER_PRICE', 'MID', 1, 0), ('ORDER_PRICE', 'LOW', 0, 1), ('ORDER_PRICE', 'HIGH', 1, 1);
INSERT INTO BP_EXTENSION_DOCUMENT VALUES ('ORDER_NOTE', 'old doc', 0), ('ORDER_NOTE', 'see doc A', 1), ('ORDER_NOTE', 'see doc B', 1);
INSERT INTO BP_TENANT_PROFILE_PUBLISH VALUES ('B01', 'ORDER_PRICE', 'beforePrice', 'afterPrice', NULL, 'com.ai.bmg.example.ext.TenantOrder', 'HIGH', 'see doc B', 'amount > 100', 1);
INSERT INTO BP_TENANT_REL_ABILITY VALUES (1001, 2001, 'B01', 1);
