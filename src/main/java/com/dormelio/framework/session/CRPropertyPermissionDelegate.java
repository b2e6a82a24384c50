package com.dormelio.framework.session;

/**
 * A permission delegate for one permission name that stores the permission in
 * the client property of that same name.
 * 
 */
public class CRPropertyPermissionDelegate extends CRAbstractPermissionDelegate
{
   private final String permissionName;

   /**
    * Constructor.
    * 
    * @param permissionName
    *           the name of the permission, which is also the name of the
    *           client property that stores it.
    */
   public CRPropertyPermissionDelegate(String permissionName)
   {
      this.permissionName = permissionName;
   }

   /**
    * Returns the name of this permission.
    */
   @Override
   protected String getPermissionName()
   {
      return permissionName;
   }

   /**
    * Returns the name of the client property that stores this permission.
    */
   @Override
   public String getPropertyName()
   {
      return permissionName;
   }
}
