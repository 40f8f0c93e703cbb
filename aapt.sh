#!/bin/bash
# Build step (pom.xml): unpacks the AARs that Maven copied to target/aar, puts their classes
# in target/classes, and compiles the app's and their resources into R.java and target/res.apk.
set -e
cd target/aar
mkdir -p ../classes ../generated-sources/r
res= pkgs=
for aar in *.aar; do
    dir=${aar%.aar}
    mkdir -p $dir && (cd $dir && unzip -qo ../$aar)
    [ ! -f $dir/classes.jar ] || unzip -qo $dir/classes.jar -d ../classes
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
    if [ -d $dir/res ]; then
        # aapt v1 reads no <id name="..."/> shorthand
        values=$dir/res/values/values.xml
        [ ! -f $values ] || sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' $values
        res="$res -S $dir/res"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages ${pkgs#:} \
    -I /usr/share/android-framework-res/framework-res.apk -M ../../src/main/AndroidManifest.xml \
    -S ../../src/main/res $res -J ../generated-sources/r -F ../res.apk
