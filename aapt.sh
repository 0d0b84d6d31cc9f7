#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}: their classes go
# on the class path (test-only ones in test-classes), their resources go with the app's through
# aapt, which writes R for the app and every library and the resource apk that Robolectric reads.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/target"
res=() packages=()
for kind in main test; do
    out=classes; [ $kind = test ] && out=test-classes
    mkdir -p $out
    for aar in aar/$kind/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            unzip -qo "$jar" -d $out
        done
        if [ -d "$dir/res" ]; then
            # aapt rejects the short form <id name="x"/>
            find "$dir/res" -path '*/values*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
            res+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    done
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
    -J generated-sources/r -F app.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
