#!/bin/sh
# Called by the pom (generate-sources). Unpacks the AARs that Maven copied to target/aar: each
# classes.jar goes into target/classes, so that it is on the compile and test class paths; each res
# folder goes to aapt, which writes R.java for the project and every AAR package and the resource
# apk that Robolectric loads (named in com/android/tools/test_config.properties).
set -e
base=$1
target=$2
framework=$3
aars=$target/aar
classes=$target/classes
config=$target/robolectric-config/com/android/tools
rm -rf "$aars/x" "$target/generated-sources/r"
mkdir -p "$aars/x" "$classes" "$target/generated-sources/r" "$config"
extra=""
resdirs=""
for aar in "$aars"/*.aar; do
  dir=$aars/x/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && unzip -qo "$aar")
  if [ -f "$dir/classes.jar" ]; then
    (cd "$classes" && unzip -qo "$dir/classes.jar" -x 'META-INF/*')
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # Debian's aapt rejects <id name="…"/> in values files; it takes the <item type="id"> form.
    find "$dir/res" -path '*values*' -name '*.xml' \
      -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
    extra="$extra${extra:+:}$pkg"
    resdirs="$resdirs -S $dir/res"
  fi
done
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  $resdirs -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=app.resources
PROPS
